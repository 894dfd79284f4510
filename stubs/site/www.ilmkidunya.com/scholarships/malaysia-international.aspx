<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Malaysia International Scholarships</title></head>
<body>
<h1>Malaysia International Scholarships</h1>
<div class="section-details-container">
<p>Postgraduate study at Malaysian universities.</p>
<p><a href="http://www.ilmkidunya.com/scholarships/apply/malaysia-international.html">Apply online</a></p>
</div>
</body></html>
